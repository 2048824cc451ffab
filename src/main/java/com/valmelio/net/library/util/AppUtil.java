/*
 * Collects device facts as strings: CPU name, total RAM, RAM in use, network type and a local IPv4
 * address. The memory and network methods go through Utils.getApp(), so Utils.init must have run
 * first.
 */
package com.valmelio.net.library.util;

import android.app.ActivityManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.format.Formatter;

import java.io.BufferedReader;
import java.io.FileReader;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * 设备信息, 供日志收录
 */
public class AppUtil {

    /** CPU 型号: /proc/cpuinfo 的 Hardware 行, 读不到时取 Build.HARDWARE */
    public static String getCpuName() {
        try {
            BufferedReader br = new BufferedReader(new FileReader("/proc/cpuinfo"));
            try {
                String line;
                while ((line = br.readLine()) != null) {
                    if (line.startsWith("Hardware")) {
                        // Returns the text after the first colon, trimmed, so "Hardware : X"
                        // yields "X"; a line without a colon is returned whole, trimmed.
                        return line.substring(line.indexOf(':') + 1).trim();
                    }
                }
            } finally {
                br.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached when the file can't be read or has no Hardware line.
        return Build.HARDWARE;
    }

    private static ActivityManager.MemoryInfo memoryInfo() {
        ActivityManager am = (ActivityManager) Utils.getApp().getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(info);
        return info;
    }

    /** 内存总量, 如 "3.8 GB" */
    public static String showRAMInfo() {
        return Formatter.formatFileSize(Utils.getApp(), memoryInfo().totalMem);
    }

    /** 内存占用百分比, 如 "45%" */
    public static String showRAMInfoRate() {
        ActivityManager.MemoryInfo info = memoryInfo();
        if (info.totalMem <= 0) {
            return "0%";
        }
        // Multiplies before dividing in long arithmetic and truncates: a total of 4000 MB with
        // 2200 MB available gives 1800*100/4000 = 45, so "45%".
        return (info.totalMem - info.availMem) * 100 / info.totalMem + "%";
    }

    /** 网络类型: WIFI / MOBILE / ... , 无网络为 "NONE" */
    public static String getNetType() {
        ConnectivityManager cm = (ConnectivityManager) Utils.getApp().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service is treated the same as having no active network.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "NONE";
        }
        return info.getTypeName();
    }

    /** 本机 IPv4 地址(非回环), 没有时为 "" */
    public static String getPhoneIp() {
        try {
            // Returns the first non-loopback IPv4 address in enumeration order, so with several
            // interfaces up the result depends on that order; any exception gives "".
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
