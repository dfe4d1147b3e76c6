package com.ux.iot.jetlinks.service.sub;

import com.ux.iot.jetlinks.bo.JetlinkSub;

/**
 * @ClassName ProductSubEnum
 */
public enum ProductSubEnum {
    ONLINE("/online", JetlinkSub.builder().build()),
    OFFLINE("/offline", JetlinkSub.builder().build()),
    MESSAGE_EVENT_EVENTID("/message/event/*", JetlinkSub.builder().build()),
    MESSAGE_PROPERTY_REPORT("/message/property/report", JetlinkSub.builder().build()),
    MESSAGE_SEND_PROPERTY_READ("/message/send/property/read", JetlinkSub.builder().build()),
    MESSAGE_SEND_PROPERTY_WRITE("/message/send/property/write", JetlinkSub.builder().build()),
    MESSAGE_PROPERTY_READ_REPLY("/message/property/read/reply", JetlinkSub.builder().build()),
    MESSAGE_PROPERTY_WRITE_REPLY("/message/property/write/reply", JetlinkSub.builder().build()),
    MESSAGE_SEND_FUNCTION("/message/send/function", JetlinkSub.builder().build()),
    MESSAGE_FUNCTION_REPLY("/message/function/reply", JetlinkSub.builder().build()),
    REGISTER("/register", JetlinkSub.builder().build()),
    UNREGISTER("/unregister", JetlinkSub.builder().build()),
    MESSAGE_CHILDREN_CHILDRENDEVICEID_TOPIC("/message/children/*/*", JetlinkSub.builder().build()),
    MESSAGE_CHILDREN_REPLY("/message/children/reply/*/*", JetlinkSub.builder().build()),
    MESSAGE_DIREC("/message/direct", JetlinkSub.builder().build()),
    METADATA_DERIVED("/metadata/derived", JetlinkSub.builder().build()),
    /**
     * The only entry with no SubContant counterpart; its path holds its own {productId}
     * placeholder and two wildcards, so it needs the same substitution.
     */
    RULE_ENGINE("/rule-engine/device/alarm/{productId}/*/*", JetlinkSub.builder().build());
    /**
     * Neither field is final and both have setters; each enum constant is one shared instance, so
     * a setTopic or setJetlinkSub call changes the value for every user in the process.
     */
    String topic;
    JetlinkSub jetlinkSub;

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public JetlinkSub getJetlinkSub() {
        return jetlinkSub;
    }

    public void setJetlinkSub(JetlinkSub jetlinkSub) {
        this.jetlinkSub = jetlinkSub;
    }

    ProductSubEnum(String topic, JetlinkSub jetlinkSub) {
        this.topic = topic;
        this.jetlinkSub = jetlinkSub;
    }

}
