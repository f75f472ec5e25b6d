package com.sy.shenyue.utils;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;
import com.sy.shenyue.BaseApplication;
import com.sy.shenyue.PrefManager;
import com.sy.shenyue.async.RetrofitHelper;
import com.sy.shenyue.vo.GetTokenDataResult;
import com.sy.shenyue.vo.GetTokenResponseVo;

import retrofit2.Response;

/**
 * The one OSS client of the app. Its temporary credentials come from the server's token call
 * (apptoken/getToken for the stored user), fetched by the SDK on its own thread whenever the
 * cached token is missing or about to expire. The endpoint is the system property
 * "oss.endpoint", by default the Hangzhou region. The token's Expiration is an ISO 8601 GMT
 * time such as "2018-05-20T08:00:00Z".
 */
public class OssController {

    public static final String ENDPOINT = System.getProperty("oss.endpoint", "https://oss-cn-hangzhou.aliyuncs.com");

    private static OSSClient ossClient;

    public static synchronized OSSClient getOssClient() {
        if (ossClient == null) {
            // An endpoint given as an IP address is addressed path-style, and the SDK then sends
            // this value as the Host header (unset, it would be null).
            ClientConfiguration conf = new ClientConfiguration();
            conf.setIpWithHeader(java.net.URI.create(ENDPOINT).getAuthority());
            ossClient = new OSSClient(BaseApplication.getAppContext(), ENDPOINT, new TokenProvider(), conf);
        }
        return ossClient;
    }

    private static class TokenProvider extends OSSFederationCredentialProvider {
        @Override
        public OSSFederationToken getFederationToken() throws ClientException {
            try {
                // Before the profile is complete only the picture token (the user id) is stored.
                String uid = PrefManager.getInstance().getUserId();
                Response<GetTokenResponseVo> response = RetrofitHelper.getInstance().getApi()
                        .getToken(uid.isEmpty() ? PrefManager.getInstance().getPicToken() : uid).execute();
                if (!response.isSuccessful() || response.body() == null || response.body().getCode() != 200
                        || response.body().getDatas() == null || response.body().getDatas().getResult() == null) {
                    throw new ClientException("no upload token from the server: HTTP " + response.code());
                }
                GetTokenDataResult token = response.body().getDatas().getResult();
                return new OSSFederationToken(token.getAccessKeyId(), token.getAccessKeySecret(),
                        token.getSecurityToken(), token.getExpiration());
            } catch (java.io.IOException e) {
                throw new ClientException("upload token request failed", e);
            }
        }
    }
}
