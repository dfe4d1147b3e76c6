/*
 * Carries the websocket address used to reach the platform, bound as the websocket group of the
 * outer settings. Equality, hashing and the text form all depend on that one address.
 */
package com.ux.iot.jetlinks.pro;

public class WebsocketProperties {
    // 链接 jetlinks地址 ws://xxxx:端口/jetlinks
    private String jetlinkWebsocketUrl;

    public String getJetlinkWebsocketUrl() {
        return jetlinkWebsocketUrl;
    }

    public void setJetlinkWebsocketUrl(String jetlinkWebsocketUrl) {
        this.jetlinkWebsocketUrl = jetlinkWebsocketUrl;
    }

    @Override
    public boolean equals(Object o) {
        // Two instances whose addresses are both null are equal, while one null and one set
        // address are not.
        if (o == this) return true;
        if (!(o instanceof WebsocketProperties)) return false;
        final WebsocketProperties other = (WebsocketProperties) o;
        if (!other.canEqual(this)) return false;
        final Object this$jetlinkWebsocketUrl = this.getJetlinkWebsocketUrl();
        final Object other$jetlinkWebsocketUrl = other.getJetlinkWebsocketUrl();
        if (this$jetlinkWebsocketUrl == null ? other$jetlinkWebsocketUrl != null : !this$jetlinkWebsocketUrl.equals(other$jetlinkWebsocketUrl))
            return false;
        return true;
    }

    protected boolean canEqual(Object other) {
        return other instanceof WebsocketProperties;
    }

    @Override
    public int hashCode() {
        // A null address hashes to 1*59+43 = 102; otherwise the result is 59 plus the address
        // string's hash.
        final int PRIME = 59;
        int result = 1;
        final Object $jetlinkWebsocketUrl = this.getJetlinkWebsocketUrl();
        result = result * PRIME + ($jetlinkWebsocketUrl == null ? 43 : $jetlinkWebsocketUrl.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "WebsocketProperties(jetlinkWebsocketUrl=" + this.getJetlinkWebsocketUrl() + ")";
    }
}
