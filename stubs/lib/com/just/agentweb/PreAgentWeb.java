// Stand-in for AgentWeb (com.just.agentweb:agentweb, not served): the built AgentWeb before its first page loads.
package com.just.agentweb;

public final class PreAgentWeb {
    private final AgentWeb agentWeb;

    PreAgentWeb(AgentWeb agentWeb) {
        this.agentWeb = agentWeb;
    }

    public PreAgentWeb ready() {
        return this;
    }

    /**
     * Loads url (nothing for null) and hands back the AgentWeb.
     */
    public AgentWeb go(String url) {
        if (url != null) agentWeb.webView.loadUrl(url);
        return agentWeb;
    }
}
