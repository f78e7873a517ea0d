package com.bratarex.framwork.bean.task;

/**
 * A super task in a RecommendTask list.
 */
public class SuperTask extends BaseTask {
}
