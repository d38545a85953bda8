/*
 * Uploads one object to the Alibaba OSS service and blocks until it finishes. The constructor
 * normalizes and checks the endpoint, requires a credential provider, fills in a default config
 * and builds the SDK request operation. Each call to a builds a PUT RequestMessage: it sets the
 * bucket, key, optional file path, Date and Content-Type headers, the proxy flag, the User-Agent,
 * the custom-domain exclusion flag and the CRC64 choice. It then runs an OSSRequestTask on the
 * common ForkJoinPool, waits for it, unwraps its failure and finally checks checksums. The static
 * userAgent is shared by all instances.
 */
package b.d.a.a.a;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import app.util.AppUtils;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.common.HttpMethod;
import com.alibaba.sdk.android.oss.common.OSSLogToFileUtils;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.utils.DateUtil;
import com.alibaba.sdk.android.oss.common.utils.HttpUtil;
import com.alibaba.sdk.android.oss.common.utils.OSSUtils;
import com.alibaba.sdk.android.oss.exception.InconsistentException;
import com.alibaba.sdk.android.oss.internal.InternalRequestOperation;
import com.alibaba.sdk.android.oss.internal.RequestMessage;
import com.alibaba.sdk.android.oss.internal.ResponseParsers;
import com.alibaba.sdk.android.oss.model.OSSRequest;
import com.alibaba.sdk.android.oss.model.OSSResult;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.alibaba.sdk.android.oss.network.ExecutionContext;
import com.alibaba.sdk.android.oss.network.OSSRequestTask;

import java.net.URI;
import java.net.URISyntaxException;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.SimpleTimeZone;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.Future;

public class c implements b_2 {

    // the User-Agent, built once by the first request
    private static String userAgent;

    /**
     * Parsed endpoint. Each message uses it, and its host is matched against the config's suffix
     * list.
     */
    public URI a_3;
    public OSSCredentialProvider b_4;
    /**
     * Never null after the constructor, because a missing config is replaced with defaults.
     */
    public a d_3;
    /**
     * Supplies the inner HTTP client and application context for each request's execution context.
     */
    public InternalRequestOperation c;

    public c(Context context, String endpoint, OSSCredentialProvider credentialProvider,
             a config) {
        // Keeps only the application context, so the client holds no Activity.
        context = context.getApplicationContext();

        // Any non-null config sets the log file limit to its max log size (5 * 1024 * 1024 =
        // 5242880 by default); a null one leaves it. The log state is rebuilt when any part is
        // missing or the log file is gone.
        OSSLogToFileUtils.init(context, config);

        try {
            // A null endpoint throws NullPointerException here, outside the URISyntaxException
            // handler.
            endpoint = endpoint.trim();
            if (!endpoint.startsWith("http")) {
                endpoint = "http://" + endpoint;
            }
            this.a_3 = new URI(endpoint);
        } catch (URISyntaxException e) {
            throw new IllegalArgumentException(
                    "Endpoint must be a string like 'http://oss-cn-****.aliyuncs.com',or your cname like " +
                            "'http://image.cnamedomain.com'!");
        }

        // Checked after parsing, so a bad endpoint is reported before a missing provider.
        if (credentialProvider == null) {
            throw new IllegalArgumentException("CredentialProvider can't be null.");
        }

        Boolean isIp = false;
        // If the IP check itself throws, the host is treated as not an IP.
        try {
            isIp = OSSUtils.isValidateIP(this.a_3.getHost());
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (this.a_3.getScheme().equals("https") && isIp) {
            throw new IllegalArgumentException(
                    "endpoint should not be format with https://ip.");
        }

        this.b_4 = credentialProvider;

        if (config == null) {
            config = new a();
        }
        this.d_3 = config;

        // Built with the effective config, never with the null that may have been passed in.
        c = new InternalRequestOperation(context.getApplicationContext(), this.a_3, credentialProvider, this.d_3);
    }

    @Override
    public PutObjectResult a(PutObjectRequest request) throws ClientException, ServiceException {
        InternalRequestOperation operation = c;
        RequestMessage message = new RequestMessage();
        // Starts true, but is cleared below unless the request asks for CRC64 with YES.
        boolean crcEnabled = true;
        message.setIsAuthorizationRequired(true);
        message.setEndpoint(this.a_3);
        HttpMethod method = HttpMethod.PUT;
        message.setMethod(method);
        message.setBucketName(request.getBucketName());
        message.setObjectKey(request.getObjectKey());
        String uploadFilePath = request.getUploadFilePath();
        if (uploadFilePath != null) {
            message.setUploadFilePath(uploadFilePath);
        }
        Map<String, String> headers = message.getHeaders();
        // The message is new, so it has no Date yet. The value uses the SDK's skew-corrected
        // clock, in the fixed RFC 1123 form with a GMT zone and US locale.
        if (headers.get("Date") == null) {
            String formattedDate;
            // Locking on DateUtil.class serializes this formatting with any other code that locks
            // the same class.
            synchronized (DateUtil.class) {
                Date now = new Date(DateUtil.getFixedSkewedTimeMillis());
                SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
                format.setTimeZone(new SimpleTimeZone(0, "GMT"));
                formattedDate = format.format(now);
            }
            headers.put("Date", formattedDate);
        }
        HttpMethod requestMethod = message.getMethod();
        // The method here is always PUT, so this runs whenever Content-Type is still empty.
        if ((requestMethod == HttpMethod.POST || requestMethod == method) && TextUtils.isEmpty(headers.get("Content-Type"))) {
            String filePath = message.getUploadFilePath();
            String objectKey = message.getObjectKey();
            MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
            String contentType;
            // The file extension is tried first, then the object key's extension, then
            // application/octet-stream. For "a/photo.jpg" the extension "jpg" maps to image/jpeg.
            // A name with no dot uses the whole name as its extension, because lastIndexOf returns
            // -1 and -1 + 1 = 0.
            if (filePath == null || (contentType = mimeTypeMap.getMimeTypeFromExtension(
                    filePath.substring(filePath.lastIndexOf('.') + 1))) == null) {
                if (objectKey != null) {
                    contentType = mimeTypeMap.getMimeTypeFromExtension(objectKey.substring(objectKey.lastIndexOf('.') + 1));
                    if (contentType == null) {
                        contentType = "application/octet-stream";
                    }
                } else {
                    contentType = "application/octet-stream";
                }
            }
            headers.put("Content-Type", contentType);
        }
        boolean noProxy;
        // TextUtils.isEmpty(null) is true, so this reduces to proxyHost: noProxy holds only when
        // the check is on, the application context is set and http.proxyHost is empty.
        if (this.d_3.b && operation.getApplicationContext() != null) {
            String proxyHost = System.getProperty("http.proxyHost");
            noProxy = TextUtils.isEmpty(!TextUtils.isEmpty(null) ? null : proxyHost);
        } else {
            noProxy = false;
        }
        // The flag is true only when no http.proxyHost is set, as worked out above.
        message.setHttpDnsEnable(noProxy);
        message.setCredentialProvider(this.b_4);
        message.setIpWithHeader(null);
        Map<String, String> messageHeaders = message.getHeaders();
        // Built once and cached in userAgent for later requests.
        if (TextUtils.isEmpty(userAgent)) {
            StringBuilder builder = AppUtils.INSTANCE.newBuilderWith("aliyun-sdk-android/").append("2.9.5");
            // systemInfo starts with "(", so it is never empty and the http.agent fallback is not
            // taken. The result has the form "(os.name/Android release/model;build-id)", with
            // model and build id URL-encoded as UTF-8.
            String systemInfo = AppUtils.INSTANCE.newBuilderWith("(").append(System.getProperty("os.name"))
                    .append("/Android " + Build.VERSION.RELEASE).append("/")
                    .append(HttpUtil.urlEncode(Build.MODEL, "utf-8") + ";" + HttpUtil.urlEncode(Build.ID, "utf-8"))
                    .append(")").toString();
            userAgent = builder.append(TextUtils.isEmpty(systemInfo)
                    ? System.getProperty("http.agent").replaceAll("[^\\p{ASCII}]", "?") : systemInfo).toString();
        }
        // TextUtils.isEmpty(null) is true, so this is always userAgent.
        messageHeaders.put("User-Agent",
                TextUtils.isEmpty(null) ? userAgent : AppUtils.INSTANCE.appendThreeStrings(new StringBuilder(), userAgent, "/", null));
        if (message.getHeaders().containsKey("Range") || message.getParameters().containsKey("x-oss-process")) {
            message.setCheckCRC64(false);
        }
        String host = this.a_3.getHost();
        Iterator<String> iterator = Collections.unmodifiableList(this.d_3.a).iterator();
        boolean inExcludeList = false;
        // Stops at the first suffix that the host ends with. Only the suffix is lowercased. For
        // host "files.cdn.test" and suffix "CDN.TEST", the result is true. An empty list gives
        // false.
        while (iterator.hasNext() && !(inExcludeList = host.endsWith(iterator.next().toLowerCase()))) {}
        message.setIsInCustomCnameExcludeList(inExcludeList);
        Enum crcConfig = request.getCRC64();
        // Only CRC64Config.YES keeps checking on. NULL and NO both turn it off.
        if (crcConfig != OSSRequest.CRC64Config.NULL) {
            if (crcConfig != OSSRequest.CRC64Config.YES) {
                crcEnabled = false;
            }
        } else {
            crcEnabled = false;
        }
        // This overrides any earlier setCheckCRC64 on the message, including the false set for
        // Range or x-oss-process.
        message.setCheckCRC64(crcEnabled);
        // Writes the decision back to the request, so the check after the upload reads YES only
        // when checking was on.
        request.setCRC64(crcEnabled ? OSSRequest.CRC64Config.YES : OSSRequest.CRC64Config.NO);
        ExecutionContext executionContext = new ExecutionContext<>(operation.getInnerClient(), request, operation.getApplicationContext());
        executionContext.setProgressCallback(null);
        ResponseParsers.PutObjectResponseParser parser = new ResponseParsers.PutObjectResponseParser();
        // Retries failed attempts up to the config's max error retry count.
        OSSRequestTask task = new OSSRequestTask<>(message, parser, executionContext, this.d_3.getMaxErrorRetry());
        // The task runs on the common pool, but future.get blocks the caller, so the whole call is
        // synchronous.
        Future future = ForkJoinPool.commonPool().submit(task);
        OSSResult result;
        try {
            result = (OSSResult) future.get();
        } catch (InterruptedException e) {
            // An interrupt during the wait is wrapped in a ClientException that carries the
            // interrupt's message.
            throw new ClientException(AppUtils.INSTANCE.newBuilderWith(" InterruptedException and message : ").append(e.getMessage())
                    .toString(), e, Boolean.FALSE);
        } catch (ExecutionException e) {
            Throwable cause = e.getCause();
            // SDK client and service exceptions are rethrown unchanged. Any other cause is printed
            // and wrapped as "Unexpected exception!" followed by its message.
            if (cause instanceof ClientException) {
                throw (ClientException) cause;
            }
            if (cause instanceof ServiceException) {
                throw (ServiceException) cause;
            }
            cause.printStackTrace();
            throw new ClientException(AppUtils.INSTANCE.newBuilderWith("Unexpected exception!").append(cause.getMessage()).toString());
        }
        PutObjectResult putResult = (PutObjectResult) result;
        // The CRC64 of the upload is checked against the server's only when it was enabled above.
        if (request.getCRC64() == OSSRequest.CRC64Config.YES) {
            try {
                // A CRC mismatch raises InconsistentException, which is rethrown as a
                // ClientException with the same message.
                OSSUtils.checkChecksum(putResult.getClientCRC(), putResult.getServerCRC(), putResult.getRequestId());
            } catch (InconsistentException e) {
                throw new ClientException(e.getMessage(), e);
            }
        }
        return putResult;
    }
}
