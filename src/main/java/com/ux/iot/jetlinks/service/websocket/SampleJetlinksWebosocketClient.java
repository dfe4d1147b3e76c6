/*
 * Logs in to get a token, then opens the websocket connection by handing the shared endpoint to
 * the container with the token appended to the configured URL. start calls init first on every
 * attempt, and the token is kept in a static field that builds the URI. Auth and connection
 * failures become IotClientConnectException, so Spring Retry repeats start. stop is the recovery
 * method that runs once the attempts are used up.
 */
package com.ux.iot.jetlinks.service.websocket;

import cn.hutool.core.util.ObjectUtil;

import com.ux.iot.core.constant.ErrorCode;
import com.ux.iot.core.exception.IotClientConnectException;
import com.ux.iot.core.service.AbstractServiceClient;
import com.ux.iot.jetlinks.bo.LoginInfo;
import com.ux.iot.jetlinks.pro.WebsocketProperties;
import com.ux.iot.jetlinks.service.auth.JetlinkTokenManager;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;

import javax.websocket.ContainerProvider;
import javax.websocket.DeploymentException;
import javax.websocket.WebSocketContainer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.retry.annotation.Backoff;
import org.springframework.retry.annotation.Recover;
import org.springframework.retry.annotation.Retryable;
import org.springframework.scheduling.annotation.Async;

public class SampleJetlinksWebosocketClient  extends AbstractServiceClient {

    private static final Logger log = LoggerFactory.getLogger(SampleJetlinksWebosocketClient.class);

     WebsocketProperties websocketProperties;

     JetlinkTokenManager jetlinkTokenManager;

     SingleWebsocketClientEndpoint endpoint;

    /**
     * Static, so every instance shares the token from the most recent init.
     */
    static String token;


    @Override
    public void init() {
        LoginInfo loginInfo = null;
        try {
            loginInfo = jetlinkTokenManager.getToken();
            // 授权信息含 token,只记录是否获取成功
            log.info("获取jetlinks 系统授权信息{}", ObjectUtil.isNull(loginInfo) ? "失败" : "成功");

            // The exception thrown for a null result is caught just below and rethrown with its
            // message under the same AUTH_EXCEPTION code.
            if (ObjectUtil.isNull(loginInfo)){
                throw new IotClientConnectException(ErrorCode.AUTH_EXCEPTION,"登陆jetlinks 失败 返回参数为空");
            }

            token = loginInfo.getToken();
        }catch (Exception e){
            throw  new IotClientConnectException(ErrorCode.AUTH_EXCEPTION,e.getMessage());
        }
    }




    /**
     * Runs asynchronously through the Spring proxy and retries on failure. It makes up to 100
     * attempts with a fixed 5 second delay (multiplier 1), so at most 99 × 5 = 495 seconds of
     * waiting. init runs on every attempt, so each retry uses an unexpired token.
     */
    @Override
    @Async
    @Retryable(maxAttempts = 100,backoff = @Backoff(delay = 5000,multiplier = 1))
    public void start() {
        init();
        // clientEndPoint 实体类中业务逻辑
        WebSocketContainer socketContainer = ContainerProvider.getWebSocketContainer();
        // Async sends on sessions from this container time out after 3000 ms.
        socketContainer.setAsyncSendTimeout(3000);
        try {
            // With URL U and token T the URI is U/T; the log line below prints only U, so the
            // token is not written to the log.
            String uri = websocketProperties.getJetlinkWebsocketUrl().concat("/").concat(token);
             log.info("连接websocket服务器 {}", websocketProperties.getJetlinkWebsocketUrl());
            socketContainer.connectToServer(endpoint,
                    new URI( uri));

        } catch (DeploymentException e) {
            // Each checked failure becomes an IotClientConnectException with CONNECT_EXCEPTION,
            // which Retryable retries on by default.
            throw  new IotClientConnectException(ErrorCode.CONNECT_EXCEPTION,e.getMessage());
        } catch (IOException e) {
            throw  new IotClientConnectException(ErrorCode.CONNECT_EXCEPTION,e.getMessage());
        } catch (URISyntaxException e) {
            throw  new IotClientConnectException(ErrorCode.CONNECT_EXCEPTION,e.getMessage());
        }
    }

    /**
     * Spring Retry calls this after the last of the 100 attempts fails; it only logs and does not
     * reconnect.
     */
    @Override
    @Recover
    public void stop() {
        log.error("连接不上jetlinks 服务器,停止连接");
    }


    public SampleJetlinksWebosocketClient(WebsocketProperties websocketProperties, JetlinkTokenManager jetlinkTokenManager, SingleWebsocketClientEndpoint endpoint) {
        this.websocketProperties = websocketProperties;
        this.jetlinkTokenManager = jetlinkTokenManager;
        this.endpoint = endpoint;
    }

    public WebsocketProperties getWebsocketProperties() {
        return websocketProperties;
    }

    public JetlinkTokenManager getJetlinkTokenManager() {
        return jetlinkTokenManager;
    }

    public SingleWebsocketClientEndpoint getEndpoint() {
        return endpoint;
    }
}
