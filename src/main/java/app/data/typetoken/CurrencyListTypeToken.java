package app.data.typetoken;

import com.google.gson.reflect.TypeToken;
import com.ixsalio.android.supplier.repository.entity.CurrencyEntity;

import java.util.List;

/**
 * 货币Json解析
 *
 */
public final class CurrencyListTypeToken extends TypeToken<List<? extends CurrencyEntity>> {

}
