/*
 * Builds text command frames for the device. Each public getter passes a fixed body to getCmd,
 * which appends a checksum from getSum and wraps the result as "DATA:" + body + "," + checksum +
 * "\r\n\0".
 */
package com.vallalix.ujk.core;

/**
 * 发送给设备的命令报文拼装
 */
public class DeviceCmd {

    public static final String head = "DATA:";
    public static final String head2 = "ACK:";
    public static final String end = "\r\n\0";

    public static String getBegin() {
        return getCmd("k,7");
    }

    public static String getWait() {
        return getCmd("k,6");
    }

    public static String getNextPhase() {
        return getCmd("k,5");
    }

    public static String getCleanSetting() {
        return getCmd("k,8");
    }

    public static String getCmdConnect() {
        return getCmd("c");
    }

    public static String getCmdAddLeftMa() {
        return getCmd("k,1");
    }

    public static String getCmdSubLeftMa() {
        return getCmd("k,2");
    }

    public static String getCmdAddRightMa() {
        return getCmd("k,3");
    }

    public static String getCmdSubRightMa() {
        return getCmd("k,4");
    }

    public static String getCmdSubDMa() {
        return getCmd("d,100,200");
    }

    public static String getCmdDeviceInfo() {
        return getCmd("c,99");
    }

    /**
     * get command from cmd string
     * @param cmd string like : k,1
     * @return complete command
     */
    private static String getCmd(String cmd) {
        int sum = getSum(cmd);
        // Example: "k,7" gives a sum of 107 ('k') + 7 = 114, so the frame is "DATA:k,7,114\r\n\0".
        return String.format("%s%s,%d%s", head, cmd, sum, end);
    }

    private static int getSum(String cmd) {

        String[] cmdList = cmd.split(",");
        int sum = 0;
        for(int i = 0;i < cmdList.length;i++)
        {
            // Only the first character of the first field counts. Every later field must parse as
            // an integer, or parseInt throws NumberFormatException. Example: "d,100,200" gives 100
            // ('d') + 100 + 200 = 400.
            if (i == 0)
                sum = sum + (int)cmdList[i].charAt(0);
            else
                sum = sum + Integer.parseInt(cmdList[i]);
        }
        return sum;
    }
}
