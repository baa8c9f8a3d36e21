package com.welbebex.pharmacist.session.fragment;

import com.hyphenate.easeui.ui.EaseConversationListFragment;

/**
 * 消息中心的会话列表 (NotifyCenterActivity refreshes it on each new message).
 */
public class ConversationFragment extends EaseConversationListFragment {
}
