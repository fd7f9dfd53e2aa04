/*
 * Reuses MyComments with its own title, list service and request code.
 */
package com.bravavel.hxg.twentysix.activity;

/**
 * The replies to the logged-in user's posts.
 */
public class MessageActivity extends MyComments {

    public MessageActivity() {
        super("我的消息", "App.Comment_ReplyCURD.Get_list", 10054);
    }
}
