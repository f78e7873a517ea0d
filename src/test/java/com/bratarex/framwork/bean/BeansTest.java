/*
 * Robolectric tests of derived values in the task and request beans. They cover completion by task
 * type, byte counts parsed from text, AdData's normalising getters, and each request's JSON, form
 * flag, path, ad type and tag.
 */
package com.bratarex.framwork.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bratarex.framwork.bean.task.BaseTask;
import com.bratarex.framwork.bean.task.HighTaskDetail;
import com.common.library.bean.req.ConfigReq;
import com.common.library.bean.req.CpaReq;
import com.common.library.bean.req.CplReq;
import com.common.library.bean.req.HelperReq;
import com.common.library.bean.req.MiniReq;
import com.common.library.bean.req.ReportReq;
import com.common.library.bean.resp.AdData;
import com.common.library.http.func.IHtmlHttpRequestImpl;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BeansTest {

    @Test
    public void experienceCompleteDependsOnTheTaskType() {
        HighTaskDetail app = new HighTaskDetail();
        // With no flag set, type 1 counts as not complete and type 2 as complete.
        app.setType(1);
        assertFalse(app.isExperienceComplete());
        HighTaskDetail other = new HighTaskDetail();
        other.setType(2);
        assertTrue(other.isExperienceComplete());
        BaseTask task = new BaseTask();
        assertFalse(task.isExperienceComplete());
        task.setExperienceComplete(true);
        // Marking a base task complete also sets its progress status.
        assertEquals(BaseTask.TASK_STATUS_COMPLETED, task.getTaskProgressStatus());
        task.setBytes("2048");
        assertEquals(2048, task.getBytes());
        // Text that is not a whole number, such as "2.5", gives 0 bytes.
        task.setBytes("2.5");
        assertEquals(0, task.getBytes());
    }

    @Test
    public void adDataGettersNormalise() {
        AdData data = new AdData();
        // An unset id and url come back as "", and so does an icon set to the text "null". An
        // unset account_info, however, reads "null".
        assertEquals("", data.getId());
        assertEquals("", data.getUrl());
        data.setIcon("null");
        assertEquals("", data.getIcon());
        assertEquals("null", data.getAccount_info());
        data.setState(2);
        // State 2 maps to 3 in getTaskStateII and reads "2" as text.
        assertEquals(3, data.getTaskStateII());
        assertEquals("2", data.getState());
        assertFalse(data.isGaoeTask());
    }

    @Test
    public void requestBeansRenderAndRoute() throws Exception {
        ReportReq report = new ReportReq("t-5", "2");
        JSONObject json = new JSONObject(report.toString());
        assertEquals("t-5", json.getString("task_id"));
        // When no params are given, the JSON has no params key.
        assertFalse(json.has("params"));
        // The report request has a form flag of 1, and the config request has 2.
        assertEquals(1, report.isForm());
        assertEquals(2, new ConfigReq().isForm());
        assertEquals("/v1/task/report", report.postfix());
        // Each request type fixes its ad type: 4, 3 and 0. CpaReq takes its ad type from the
        // public field.
        assertEquals(4, new CplReq().getAdvType());
        assertEquals(3, new MiniReq().getAdvType());
        assertEquals(0, new HelperReq().getAdvType());
        CpaReq cpa = new CpaReq();
        cpa.advType = 6;
        assertEquals(6, cpa.getAdvType());
        // optRequestTag gives each request class its own tag: the report has its text tag, and
        // CpaReq has "cpa".
        assertEquals("上报", IHtmlHttpRequestImpl.optRequestTag(report));
        assertEquals("cpa", IHtmlHttpRequestImpl.optRequestTag(cpa));
    }
}
