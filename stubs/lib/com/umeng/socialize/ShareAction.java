// Stand-in for Umeng share (com.umeng.umsdk:share-core / share-wx, not served): the share board and the share itself. WeChat is not installed here, so a share to it does nothing.
package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;
import android.util.Log;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;
import java.util.ArrayList;
import java.util.List;

public class ShareAction {

    private final Activity activity;
    private final List<SnsPlatform> board = new ArrayList<>();
    private ShareBoardlistener boardListener;
    private UMWeb web;
    private SHARE_MEDIA platform;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        for (SHARE_MEDIA media : list) {
            SnsPlatform entry = new SnsPlatform();
            entry.mShowWord = media.toString();
            entry.mKeyword = media.name();
            entry.mPlatform = media;
            board.add(entry);
        }
        return this;
    }

    /** A board button of the app's own; its tap reaches the listener with this keyword and no platform. */
    public ShareAction addButton(String showWord, String keyword, String icon, String grayIcon) {
        SnsPlatform entry = new SnsPlatform();
        entry.mShowWord = showWord;
        entry.mKeyword = keyword;
        entry.mIcon = icon;
        entry.mGrayIcon = grayIcon;
        board.add(entry);
        return this;
    }

    public ShareAction setShareboardclickCallback(ShareBoardlistener listener) {
        this.boardListener = listener;
        return this;
    }

    /** Shows the board as a list dialog; nothing without an activity. */
    public void open() {
        if (activity == null || activity.isFinishing()) return;
        CharSequence[] words = new CharSequence[board.size()];
        for (int i = 0; i < words.length; i++) words[i] = board.get(i).mShowWord;
        new AlertDialog.Builder(activity)
                .setItems(words, (dialog, which) -> {
                    SnsPlatform entry = board.get(which);
                    if (boardListener != null) boardListener.onclick(entry, entry.mPlatform);
                })
                .show();
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    /** The app shares only to WeChat this way, and WeChat is not installed here. */
    public void share() {
        Log.w("ShareAction", "share to " + platform + ": the app is not installed");
    }
}
