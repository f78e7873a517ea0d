/*
 * Intent extra keys and page-type values a screen reads to choose its content. The value 1 marks
 * the task list page.
 */
package com.common.library.common;

public interface PageConstants {
    String  EXTRA_PAGE_TYPE = "extra_page_type";   //任务列表页类型

    String  EXTRA_DISPLAY_TYPE = "extra_display_type";

    /**
     * 任务列表
     */
    int PAGE_TYPE_TASK_LIST = 1;

}
