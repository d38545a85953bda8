package b.d.a.a.a;

import com.alibaba.sdk.android.oss.ClientConfiguration;

import java.util.ArrayList;
import java.util.List;

/**
 * Defaults are an empty suffix list and the proxy check turned on.
 */
public class a extends ClientConfiguration {

    // host suffixes compared against the endpoint host
    public List<String> a = new ArrayList<>();

    // enables the http.proxyHost check when building requests
    public boolean b = true;
}
