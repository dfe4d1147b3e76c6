/*
 * Runs once at application startup: when a client was supplied it registers a close callback that
 * calls start again, then starts the client, so a closed connection is reopened.
 */
package com.ux.iot.jetlinks.runner;

import cn.hutool.core.util.ObjectUtil;

import com.ux.iot.jetlinks.service.websocket.SampleJetlinksWebosocketClient;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.boot.ApplicationArguments;
import org.springframework.boot.ApplicationRunner;

public class JetLinksWebosocketClientRunner implements ApplicationRunner {

    private static final Logger log = LoggerFactory.getLogger(JetLinksWebosocketClientRunner.class);

    SampleJetlinksWebosocketClient client;


    @Override
    public void run(ApplicationArguments args) throws Exception {
        // Nothing is registered or started when no client was supplied.
        if (ObjectUtil.isNotEmpty(client)) {
            log.debug("连接jetlinks {}", client);
            // 连接关闭时重新连接
            client.getEndpoint().setCloseEvent(() -> {
                client.start();
                return 1;
            });
            // The close hook is set before this first start, so any close after connecting finds
            // it in place.
            client.start();
        }

    }

    public JetLinksWebosocketClientRunner(SampleJetlinksWebosocketClient client) {
        this.client = client;
    }

}
