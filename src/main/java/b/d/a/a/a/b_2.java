/*
 * Single-method contract for a blocking object upload. It returns the put result, or throws the
 * SDK's client or service exception.
 */
package b.d.a.a.a;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

public interface b_2 {
    PutObjectResult a(PutObjectRequest request) throws ClientException, ServiceException;
}
