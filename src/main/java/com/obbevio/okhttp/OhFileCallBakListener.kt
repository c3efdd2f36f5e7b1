package com.obbevio.okhttp

/**
 * The listener a file upload or download of the in-house http kit reports to (HttpFile.listener);
 * HttpFile's own callbacks carry the events, so it declares no members of its own.
 */
interface OhFileCallBakListener
