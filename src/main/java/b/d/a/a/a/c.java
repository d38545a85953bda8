package b.d.a.a.a;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import app.util.AppUtils;

import b.d.a.a.a.e.f.f;
import b.d.a.a.a.f.d;
import b.d.a.a.a.f.g;
import b.d.a.a.a.f.i_2;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.common.HttpMethod;
import com.alibaba.sdk.android.oss.common.utils.OSSUtils;
import com.alibaba.sdk.android.oss.model.OSSRequest;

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
import java.util.concurrent.Future;

/**
 * OSS client for single PUT uploads; a() blocks until the request finishes.
 */
public class c implements b_2 {

    public URI a_3;
    public b.d.a.a.a.e.e.b_2 b_4;
    public a d_3;
    public d c;

    public c(Context context, String endpoint, b.d.a.a.a.e.e.b_2 credentialProvider,
             a config) {
        context = context.getApplicationContext();

        if (config != null) {
            // Any non-null config sets the shared d.f to 5 * 1024 * 1024 = 5242880; a null one
            // leaves it.
            b.d.a.a.a.e.d.f = 5 * 1024 * 1024;
        }

        // Shared state is rebuilt when any part is null or the d.d file is gone.
        if (b.d.a.a.a.e.d.b_4 == null || b.d.a.a.a.e.d.c == null || b.d.a.a.a.e.d.d == null
                || !b.d.a.a.a.e.d.d.exists()) {
            b.d.a.a.a.e.d.b_4 = context.getApplicationContext();
            b.d.a.a.a.e.d.c = b.d.a.a.a.e.d.a();
            b.d.a.a.a.e.d.a_3.e.execute(new b.d.a.a.a.e.c());
        }

        try {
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

        if (credentialProvider == null) {
            throw new IllegalArgumentException("CredentialProvider can't be null.");
        }

        Boolean isIp = false;
        // If the IP check throws, the host counts as not an IP.
        try {
            isIp = OSSUtils.d(this.a_3.getHost());
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (this.a_3.getScheme().equals("https") && isIp) {
            throw new IllegalArgumentException(
                    "endpoint should not be format with https://ip.");
        }

        this.b_4 = credentialProvider;

        // Defaults apply only after the 5 MB step, so a null config never changes d.f.
        if (config == null) {
            config = new a();
        }
        this.d_3 = config;

        c = new d(context.getApplicationContext(), this.a_3, credentialProvider, this.d_3);
    }

    @Override
    public b.d.a.a.a.g.d a(b.d.a.a.a.g.c request) throws ClientException, ServiceException {
        d operation = c;
        g message = new g();
        boolean crcEnabled = true;
        message.h = true;
        message.d = operation.b;
        // Always PUT, so the Content-Type branch runs whenever that header is absent.
        HttpMethod method = message.g = HttpMethod.PUT;
        message.e_3 = request.b;
        message.f = request.c;
        String uploadFilePath = request.d;
        if (uploadFilePath != null) {
            message.n = uploadFilePath;
        }
        Map<String, String> headers = message.a_3;
        // A caller's Date header is kept; Locale.US and GMT keep the format independent of device
        // settings.
        if (headers.get("Date") == null) {
            String formattedDate;
            synchronized (b.d.a.a.a.e.f.d.class) {
                Date now = new Date(b.d.a.a.a.e.f.d.a());
                SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
                format.setTimeZone(new SimpleTimeZone(0, "GMT"));
                formattedDate = format.format(now);
            }
            headers.put("Date", formattedDate);
        }
        HttpMethod requestMethod = message.g;
        if ((requestMethod == HttpMethod.POST || requestMethod == method) && TextUtils.isEmpty(headers.get("Content-Type"))) {
            String filePath = message.n;
            String objectKey = message.f;
            MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
            String contentType;
            // Type comes from the file's extension, then the object key's, else
            // application/octet-stream. With no '.', lastIndexOf is -1 and the whole name is
            // looked up: "photo.jpg" gives "jpg", "photo" gives "photo".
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
        // the check is on, operation.d is set and http.proxyHost is empty.
        if (operation.g.b && operation.d != null) {
            String proxyHost = System.getProperty("http.proxyHost");
            noProxy = TextUtils.isEmpty(!TextUtils.isEmpty(null) ? null : proxyHost);
        } else {
            noProxy = false;
        }
        message.l = noProxy;
        message.k = operation.e_3;
        message.m = null;
        Map<String, String> messageHeaders = message.a_3;
        // Built once and cached in f.a for later requests.
        if (TextUtils.isEmpty(f.a)) {
            StringBuilder builder = AppUtils.concatToBuilder("aliyun-sdk-android/", "2.9.5");
            String systemInfo = AppUtils.newBuilderWith("(").append(System.getProperty("os.name"))
                    .append("/Android " + Build.VERSION.RELEASE).append("/")
                    .append(b.d.a.a.a.e.f.a.K0(Build.MODEL, "utf-8") + ";" + b.d.a.a.a.e.f.a.K0(Build.ID, "utf-8"))
                    .append(")").toString();
            f.a = builder.append(TextUtils.isEmpty(systemInfo)
                    ? System.getProperty("http.agent").replaceAll("[^\\p{ASCII}]", "?") : systemInfo).toString();
        }
        // TextUtils.isEmpty(null) is true, so this is always f.a.
        messageHeaders.put("User-Agent",
                TextUtils.isEmpty(null) ? f.a : AppUtils.appendToString(new StringBuilder(), f.a, "/", null));
        if (message.a_3.containsKey("Range") || message.i.containsKey("x-oss-process")) {
            message.j = false;
        }
        String host = operation.b.getHost();
        Iterator<String> iterator = Collections.unmodifiableList(operation.g.a).iterator();
        while (iterator.hasNext() && !host.endsWith(iterator.next().toLowerCase())) {}
        Enum crcConfig = request.a;
        // Only YES enables CRC; NULL and NO disable it, and request.a is normalized to YES or NO.
        if (crcConfig != OSSRequest.CRC64Config.NULL) {
            if (crcConfig != OSSRequest.CRC64Config.YES) {
                crcEnabled = false;
            }
        } else {
            crcEnabled = false;
        }
        message.j = crcEnabled;
        request.a = crcEnabled ? OSSRequest.CRC64Config.YES : OSSRequest.CRC64Config.NO;
        b.d.a.a.a.h.b_2 executionContext = new b.d.a.a.a.h.b_2<>(operation.c, request, operation.d);
        executionContext.f = null;
        i_2 parser = new i_2();
        b.d.a.a.a.h.c task = new b.d.a.a.a.h.c<>(message, parser, executionContext, operation.f);
        Future future = d.a.submit(task);
        b.d.a.a.a.g.b_2 result;
        try {
            result = (b.d.a.a.a.g.b_2) future.get();
        } catch (InterruptedException e) {
            throw new ClientException(AppUtils.newBuilderWith(" InterruptedException and message : ").append(e.getMessage())
                    .toString(), e, Boolean.FALSE);
        } catch (ExecutionException e) {
            // Client and service exceptions pass through unchanged; other causes are wrapped in a
            // ClientException.
            Throwable cause = e.getCause();
            if (cause instanceof ClientException) {
                throw (ClientException) cause;
            }
            if (cause instanceof ServiceException) {
                throw (ServiceException) cause;
            }
            cause.printStackTrace();
            throw new ClientException(AppUtils.newBuilderWith("Unexpected exception!").append(cause.getMessage()).toString());
        }
        b.d.a.a.a.g.d putResult = (b.d.a.a.a.g.d) result;
        operation.a(request, putResult);
        return putResult;
    }
}
