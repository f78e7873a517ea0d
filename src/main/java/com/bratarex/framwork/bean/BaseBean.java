/*
 * Empty base class that marks its subclasses as java.io.Serializable.
 */
package com.bratarex.framwork.bean;

import java.io.Serializable;

public class BaseBean implements Serializable {
}
