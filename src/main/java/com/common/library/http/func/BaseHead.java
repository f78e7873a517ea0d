/*
 * Collects device and build details for request headers. Each instance copies Build fields and CPU
 * frequencies when it is constructed. The static getDeviceParams lazily builds one shared
 * DeviceParams from the host context and refreshes its changeable fields on each call. The CPU
 * frequency helpers read cpu0 sysfs entries, either through a cat process or a FileReader, and
 * fall back to "N/A" on failure.
 */
package com.common.library.http.func;

import android.content.Context;
import android.os.Build;

import com.common.library.bean.base.DeviceParams;
import com.common.library.hosthelper.HostHelper;
import com.common.library.util.IUtil;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;

public class BaseHead {

    public static final String TAG = "请求";

    /**
     * Shared cache filled on the first getDeviceParams call; every later call returns and updates
     * this same object.
     */
    static DeviceParams deviceParams;




    /**
     * Field initializers run per instance, so each new BaseHead copies the current Build values as
     * strings.
     */
    public String radio = Build.RADIO;
    public String type = Build.TYPE;
    public String host = Build.HOST;
    public String time = Build.TIME + "";
    public String product = Build.PRODUCT;
    public String cpu_abi = Build.CPU_ABI;
    public String cpu_abii = Build.CPU_ABI2;
    public String tags = Build.TAGS;
    public String sdk = Build.VERSION.SDK_INT + "";
    public String device = Build.DEVICE + "";
    public String display = Build.DISPLAY + "";
    public String brand = Build.BRAND + "";
    public String board = Build.BOARD + "";
    public String fingerprint = Build.FINGERPRINT + "";
    public String build_ids = Build.ID + "";
    public String manufacturer = Build.MANUFACTURER + "";
    public String user_type = Build.USER + "";
    public String bootloader = Build.BOOTLOADER + "";
    public String hardware = Build.HARDWARE + "";
    public String incremental = Build.VERSION.INCREMENTAL + "";
    public String codename = Build.VERSION.CODENAME + "";
    /**
     * These three calls run on every construction: two start a cat process and one opens a sysfs
     * file.
     */
    public String max_cpu_freq = getMaxCpuFreq();
    public String min_cpu_freq = getMinCpuFreq();
    public String curr_cpu_freq = getCurCpuFreq();

    public String lat;
    public String lng;
    public String imei;
    public String imsi;
    public String sys_ver;
    public String screen_resolution;
    public String android_id;
    public String mac_address;
    public String serial_number;
    public String mobile_model;
    public String channel_id;
    public String device_token;
    public String version_code;


    public BaseHead() {
    }

    public static String createJson(Context context){
        return new BaseHead(context).toString();
    }

    public BaseHead(Context context) {
    }

    public static DeviceParams getDeviceParams() {
        Context context = HostHelper.getInstance().getContext();
        // Fixed hardware and display values are set only once; device type is "2" for a tablet and
        // "1" otherwise, and screen size reads like "1080x2340".
        if (deviceParams == null) {
            deviceParams = new DeviceParams();
            deviceParams.setDevice_vendor(Build.MANUFACTURER);
            deviceParams.setDevice_brand(Build.BRAND);
            deviceParams.setDevice_model(Build.MODEL);
            deviceParams.setDevice_type(IUtil.isPad(context) ? "2" : "1");
            deviceParams.setCarrior("" + IUtil.getOperatorName(context));
            deviceParams.setMac(IUtil.getMac());
            deviceParams.setSerial_no(Build.SERIAL);
            deviceParams.setVersion(Build.VERSION.RELEASE);
            deviceParams.setVersion_int(Build.VERSION.SDK_INT + "");
            deviceParams.setDpi(IUtil.getDeviceDensity(context) + "");
            deviceParams.setScreen_size(IUtil.getScreenWidth(context) + "x" + IUtil.getScreenHeight(context));
        }
        // These four values are re-read on every call, so the cached object follows the current
        // SIM, ID, orientation ("1" portrait, "2" otherwise) and network.
        deviceParams.setImsi(IUtil.obtainImsi(context));
        deviceParams.setAndroid_id(IUtil.getAndroidId(context));
        deviceParams.setOrientation((IUtil.isScreenOriatationPortrait(context)) ? "1" : "2");
        deviceParams.setNetwork_type(IUtil.obtainNetWorkType(context) + "");
        return deviceParams;
    }

    @Override
    public final String toString() {
        return "";
    }

    /**
     * [获取设备的默认的最小CPU频率]
     *
     * @return
     */
    public static String getMinCpuFreq() {
        String result = "";
        try {
            String[] cmd = {"/system/bin/cat", "/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_min_freq"};
            Process process = new ProcessBuilder(cmd).start();
            InputStream in = process.getInputStream();
            // The buffer starts zeroed; a file holding "1800000\n" fills eight bytes, and the
            // final trim strips the newline and trailing zero characters, giving "1800000".
            byte[] re = new byte[24];
            while (in.read(re) != -1) {
                result = result + new String(re);
            }
            in.close();
            process.destroy();
        } catch (IOException e) {
            e.printStackTrace();
            // Any I/O failure, including failure to start the cat process, yields "N/A".
            result = "N/A";
        }
        return result.trim();
    }

    /**
     * [获取系统CPU频率]
     *
     * @return
     */
    public static String getCurCpuFreq() {
        String result = "N/A";
        FileReader fr = null;
        BufferedReader br = null;
        try {
            fr = new FileReader("/sys/devices/system/cpu/cpu0/cpufreq/scaling_cur_freq");
            br = new BufferedReader(fr);
            // readLine gives null on an empty file; the trim then throws, the generic catch
            // swallows it, and result stays "N/A".
            String text = br.readLine();
            result = text.trim();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            // Missing file: returns the "N/A" default; fr is still null here, so the finally block
            // closes nothing.
            return result;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fr != null)
                try {
                    fr.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
        }
        return result;
    }

    /**
     * [获取设备的默认的最大CPU频率]
     *
     * @return
     */
    public static String getMaxCpuFreq() {
        String result = "";
        try {
            String[] cmd = {"/system/bin/cat", "/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq"};
            Process process = new ProcessBuilder(cmd).start();
            InputStream in = process.getInputStream();
            byte[] re = new byte[24];
            while (in.read(re) != -1) {
                result = result + new String(re);
            }
            in.close();
            process.destroy();
        } catch (Exception e) {
            e.printStackTrace();
            result = "N/A";
        }
        return result.trim();
    }

}
