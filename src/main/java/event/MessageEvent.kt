package event

import app.account.model.MessageModel

/**
 * Posted on the greenrobot EventBus with the newest message found by a sync.
 */
class MessageEvent(val message: MessageModel)
