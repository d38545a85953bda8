package app.data.typetoken;

import com.google.gson.reflect.TypeToken;
import com.ixsalio.android.supplier.repository.entity.CountryListEntity;

import java.util.List;

/**
 * 国家Json解析
 *
 */
public final class CountryListTypeToken extends TypeToken<List<? extends CountryListEntity.CountryEntity>> {

}
