package b.d.a.a.a;

import b.d.a.a.a.g.d;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;

public interface b_2 {
    /**
     * Sends one request and returns its result, or throws a client or service exception.
     */
    d a(b.d.a.a.a.g.c request) throws ClientException, ServiceException;
}
