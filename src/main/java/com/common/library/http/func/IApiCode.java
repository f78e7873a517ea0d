package com.common.library.http.func;

/**
 * A reply that knows whether it succeeded.
 */
public interface IApiCode {
    boolean isSuccess();
}
