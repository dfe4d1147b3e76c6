/*
 * Sends subscribe and unsubscribe requests for every configured product over the single registered
 * websocket session, in response to connect and disconnect notifications. Both sub and unsub read
 * the product list from productService. For each product they use its comma-separated topic list,
 * or else a fixed set of sixteen ProductSubEnum topics. Each request is built by getSubInfo or
 * getSubInfoByStr, serialized to JSON with fastjson and passed to asyncIotMsgService, which writes
 * it to the session held by SessionManager. An unsubscribe carries only the id that the matching
 * subscribe request gets, so both paths build requests the same way.
 */
package com.ux.iot.jetlinks.service.sub.subscribe;

import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.util.StrUtil;

import com.alibaba.fastjson.JSON;
import com.ux.iot.jetlinks.bo.JetlinkSub;
import com.ux.iot.jetlinks.bo.JetlinksUnsub;
import com.ux.iot.jetlinks.pro.ProductConfig;
import com.ux.iot.jetlinks.service.product.ProductService;
import com.ux.iot.jetlinks.service.sub.ProductLevelSub;
import com.ux.iot.jetlinks.service.sub.ProductSubEnum;
import com.ux.iot.jetlinks.service.sub.SubContant;
import com.ux.iot.jetlinks.service.sub.request.ServiceInfo;
import com.ux.iot.jetlinks.service.websocket.JetlinksConnectListener;
import com.ux.iot.jetlinks.service.websocket.SingleEndPointAsyncIotMsgService;
import com.ux.iot.jetlinks.util.JetlinksUtil;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import javax.websocket.Session;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * When this object is in the endpoint's listener list, connect runs after the session is
 * registered, so the sends made here can find it.
 */
public class SampleProductSubscribe implements ProductLevelSub, JetlinksConnectListener<Session> {

    private static final Logger log = LoggerFactory.getLogger(SampleProductSubscribe.class);


     ProductService productService;

    ServiceInfo serviceInfo;


     SingleEndPointAsyncIotMsgService asyncIotMsgService;


    /**
     * All four arguments are ignored, because the requests come only from productService's product
     * list; callers such as connect can therefore pass nulls.
     */
    @Override
    public void sub(String productId, String deviceId, String topic, Map<String, Object> parameter) {
        //获取要发送订阅的topic

        List<ProductConfig> products =  productService.getProductList();
        log.info("需配置的产品ID {}",JSON.toJSONString(products));
        // A product with a non-empty topics string gets one request per listed topic; any other
        // product gets the sixteen defaults below.
        products.forEach(item -> {
            String id = item.getProductId();
            if (StrUtil.isNotEmpty(item.getTopics())){
                // String.split drops trailing empty strings, so a topics value of "," gives an
                // empty array and the check below sends nothing. A value of "a,,b" gives three
                // entries, one of them empty, and any spaces stay part of the topic.
                List<String> topicList =  Arrays.asList(item.getTopics().split(","));
                if (CollUtil.isNotEmpty(topicList)){
                    topicList.stream().forEach(sub->{
                        // Passes item.getProductId(), the same value as id. For example, topic
                        // "/{productId}/online" for product "p1" is sent as "/p1/online", and a
                        // topic without the placeholder is sent unchanged.
                        asyncIotMsgService.send(JSON.toJSONString(getSubInfoByStr(sub, item.getProductId())));
                    });
                }
            }else {
                log.info("使用默认订阅Topic");
                // Each send returns a Future that is discarded, so the loop moves on without
                // waiting for delivery.
                asyncIotMsgService.send(JSON.toJSONString(getSubInfo(ProductSubEnum.ONLINE, id)));
                asyncIotMsgService.send(JSON.toJSONString(getSubInfo(ProductSubEnum.OFFLINE, id)));
                asyncIotMsgService.send(JSON.toJSONString(getSubInfo(ProductSubEnum.MESSAGE_EVENT_EVENTID, id)));
                asyncIotMsgService.send(JSON.toJSONString(getSubInfo(ProductSubEnum.MESSAGE_PROPERTY_REPORT, id)));
                asyncIotMsgService.send(JSON.toJSONString(getSubInfo(ProductSubEnum.MESSAGE_SEND_PROPERTY_READ, id)));
                asyncIotMsgService.send(JSON.toJSONString(getSubInfo(ProductSubEnum.MESSAGE_SEND_PROPERTY_WRITE, id)));
                asyncIotMsgService.send(JSON.toJSONString(getSubInfo(ProductSubEnum.MESSAGE_PROPERTY_READ_REPLY, id)));
                asyncIotMsgService.send(JSON.toJSONString(getSubInfo(ProductSubEnum.MESSAGE_PROPERTY_WRITE_REPLY, id)));
                asyncIotMsgService.send(JSON.toJSONString(getSubInfo(ProductSubEnum.MESSAGE_SEND_FUNCTION, id)));
                asyncIotMsgService.send(JSON.toJSONString(getSubInfo(ProductSubEnum.MESSAGE_FUNCTION_REPLY, id)));
                asyncIotMsgService.send(JSON.toJSONString(getSubInfo(ProductSubEnum.REGISTER, id)));
                asyncIotMsgService.send(JSON.toJSONString(getSubInfo(ProductSubEnum.UNREGISTER, id)));
                asyncIotMsgService.send(JSON.toJSONString(getSubInfo(ProductSubEnum.MESSAGE_CHILDREN_CHILDRENDEVICEID_TOPIC, id)));
                asyncIotMsgService.send(JSON.toJSONString(getSubInfo(ProductSubEnum.MESSAGE_CHILDREN_REPLY, id)));
                asyncIotMsgService.send(JSON.toJSONString(getSubInfo(ProductSubEnum.MESSAGE_DIREC, id)));
                asyncIotMsgService.send(JSON.toJSONString(getSubInfo(ProductSubEnum.METADATA_DERIVED, id)));
            }

        });



    }

    /**
     * Mirrors sub with the same per-product choice between listed and default topics, but sends
     * JetlinksUnsub objects that hold only the request id; all arguments are ignored.
     */
    @Override
    public void unsub(String productId, String deviceId, String topic) {
        List<ProductConfig> products =  productService.getProductList();
        products.forEach(item -> {
            String id = item.getProductId();
            if (StrUtil.isNotEmpty(item.getTopics())){
                List<String> topicList =  Arrays.asList(item.getTopics().split(","));
                if (CollUtil.isNotEmpty(topicList)){
                    topicList.stream().forEach(sub->{
                        // Rebuilds the subscribe request for this topic and keeps only its id.
                        asyncIotMsgService.send(JSON.toJSONString(getUnSubInfoByStr(sub, item.getProductId())));
                    });
                }
            }else {
                log.info("使用默认取消订阅Topic");
                asyncIotMsgService.send(JSON.toJSONString(getUnSubInfo(ProductSubEnum.ONLINE, id)));
                asyncIotMsgService.send(JSON.toJSONString(getUnSubInfo(ProductSubEnum.OFFLINE, id)));
                asyncIotMsgService.send(JSON.toJSONString(getUnSubInfo(ProductSubEnum.MESSAGE_EVENT_EVENTID, id)));
                asyncIotMsgService.send(JSON.toJSONString(getUnSubInfo(ProductSubEnum.MESSAGE_PROPERTY_REPORT, id)));
                asyncIotMsgService.send(JSON.toJSONString(getUnSubInfo(ProductSubEnum.MESSAGE_SEND_PROPERTY_READ, id)));
                asyncIotMsgService.send(JSON.toJSONString(getUnSubInfo(ProductSubEnum.MESSAGE_SEND_PROPERTY_WRITE, id)));
                asyncIotMsgService.send(JSON.toJSONString(getUnSubInfo(ProductSubEnum.MESSAGE_PROPERTY_READ_REPLY, id)));
                asyncIotMsgService.send(JSON.toJSONString(getUnSubInfo(ProductSubEnum.MESSAGE_PROPERTY_WRITE_REPLY, id)));
                asyncIotMsgService.send(JSON.toJSONString(getUnSubInfo(ProductSubEnum.MESSAGE_SEND_FUNCTION, id)));
                asyncIotMsgService.send(JSON.toJSONString(getUnSubInfo(ProductSubEnum.MESSAGE_FUNCTION_REPLY, id)));
                asyncIotMsgService.send(JSON.toJSONString(getUnSubInfo(ProductSubEnum.REGISTER, id)));
                asyncIotMsgService.send(JSON.toJSONString(getUnSubInfo(ProductSubEnum.UNREGISTER, id)));
                asyncIotMsgService.send(JSON.toJSONString(getUnSubInfo(ProductSubEnum.MESSAGE_CHILDREN_CHILDRENDEVICEID_TOPIC, id)));
                asyncIotMsgService.send(JSON.toJSONString(getUnSubInfo(ProductSubEnum.MESSAGE_CHILDREN_REPLY, id)));
                asyncIotMsgService.send(JSON.toJSONString(getUnSubInfo(ProductSubEnum.MESSAGE_DIREC, id)));
                asyncIotMsgService.send(JSON.toJSONString(getUnSubInfo(ProductSubEnum.METADATA_DERIVED, id)));
            }

        });
    }

    /**
     * Starts from the JetlinkSub that the enum constant returns and overwrites its topic,
     * parameter and id before returning it. The topic is SubContant.topic_Prefix with
     * "{productId}" replaced, followed by the enum's own topic suffix.
     */
    public JetlinkSub getSubInfo(ProductSubEnum sub, String productId){
        JetlinkSub jetlinkSub = sub.getJetlinkSub();
        jetlinkSub.setTopic(SubContant.topic_Prefix.replace("{productId}",productId).concat(sub.getTopic()));
        jetlinkSub.setParameter(null);
        // The id comes from serviceInfo, the final topic, the product id and an empty string as
        // the fourth argument, the same kinds of inputs that getSubInfoByStr uses.
        jetlinkSub.setId(JetlinksUtil.bulidSubRequestId(serviceInfo, jetlinkSub.getTopic(), productId, ""));
        return jetlinkSub;
    }


    /**
     * Builds a fresh JetlinkSub from topic text a product lists itself; String.replace substitutes
     * every "{productId}" occurrence, not just the first.
     */
    public JetlinkSub getSubInfoByStr(String topic, String productId){
        JetlinkSub jetlinkSub = JetlinkSub.builder().build();
         jetlinkSub.setTopic(topic.replace("{productId}",productId));
        jetlinkSub.setParameter(null);
        jetlinkSub.setId(JetlinksUtil.bulidSubRequestId(serviceInfo, jetlinkSub.getTopic(), productId, ""));
        return jetlinkSub;
    }

    /**
     * Unsubscribe for a listed topic: builds the subscribe request through getSubInfoByStr and
     * copies only its id.
     */
    public JetlinksUnsub getUnSubInfoByStr(String sub, String productId){
        return JetlinksUnsub.builder().id(getSubInfoByStr(sub, productId).getId()).build();
    }

    /**
     * Same as getUnSubInfoByStr but for an enum default topic, through getSubInfo.
     */
    public JetlinksUnsub getUnSubInfo(ProductSubEnum sub, String productId){
        return JetlinksUnsub.builder().id(getSubInfo(sub, productId).getId()).build();
    }

    @Override
    public void connect(Session session) {
        // The session argument is not used; sub reaches the session through asyncIotMsgService and
        // SessionManager instead.
        sub(null,null,null,null);
    }

    @Override
    public void disconnect(Session session) {
        // unsub also sends through the registered single session, so that session must still be
        // registered when this runs, or send throws.
        unsub(null,null,null);
    }

    /**
     * sub and unsub use productService and asyncIotMsgService without null checks, so both must be
     * non-null here.
     */
    public SampleProductSubscribe(ProductService productService, ServiceInfo serviceInfo, SingleEndPointAsyncIotMsgService asyncIotMsgService) {
        this.productService = productService;
        this.serviceInfo = serviceInfo;
        this.asyncIotMsgService = asyncIotMsgService;
    }
}
