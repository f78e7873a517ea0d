/*
 * Extra key under which SendActions puts a Serializable payload on each outgoing broadcast.
 */
package com.common.library.broadcast;

public interface Keys {
    /**
     * 传递的bean
     */
    String KEY_BEAN = "key_bean";
}
