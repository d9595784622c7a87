/*
 * Parses one comma-separated status line from a device into named string fields and checks it
 * against a checksum carried in the same line. A line starting with "ACK", in any letter case, is
 * accepted as complete at once. Any other line has its command name, ten values and checksum
 * picked out by position, and isFullPackage records whether the recomputed sum matched. Parsing
 * never sets totalTime, the user-set intensities or phaseModuleList, which are filled only through
 * their setters.
 */
package com.vallalix.ujk.entity;

import java.io.Serializable;
import java.util.List;

public class BTSResponseModule implements Serializable {
    private String cmd;
    private String sum;
    /**
     * True only for an ACK line or for a line whose recomputed checksum equals the one it carries;
     * false after any parse failure.
     */
    private boolean isFullPackage;
    private String count; //计数
    private String numPhase; //阶段序号
    private String intensityCHL; //当前电流强度
    private String intensityCHR; //当前电流强度
    private String bat; //电池电量
    private String stateRunning; //运行状态
    private String statePhase; //当前阶段
    private String remainingTime; //当前阶段剩余时间
    private String wavepercent; //波形百分比
    private String totalTime;
    private String userSet_intensityCHL;
    private String userSet_intensityCHR;

    /**
     * Public and also exposed through a getter and setter, so callers may reach it either way.
     */
    public List<WorkoutPhaseModule> phaseModuleList;

    public boolean isFullPackage() {
        return isFullPackage;
    }

    public void setFullPackage(boolean fullPackage) {
        isFullPackage = fullPackage;
    }

    public BTSResponseModule(String code) {
        // Any exception, such as a null code, too few pieces or a non-numeric value, is caught and
        // dropped. That leaves isFullPackage false, while fields set before the failure keep their
        // values.
        try {
            // Returns early, so every other field stays null for ACK lines.
            if (code.toUpperCase().startsWith("ACK")) {
                setFullPackage(true);
                return;
            }
            String[] split = code.split(",");
            // Keeps only the trimmed text after the first colon of the first piece. With no colon,
            // indexOf gives -1 and the whole piece is kept.
            cmd = split[0].substring(split[0].indexOf(":") + 1, split[0].length()).trim();
            // Strips every non-digit from the eleventh piece, so text or a line ending around the
            // number does not spoil the comparison. The line therefore needs at least eleven
            // pieces.
            sum = split[10].replaceAll("\\D", "");
            setCount(split[1]);
            setNumPhase(split[2]);
            setIntensityCHL(split[3]);
            setIntensityCHR(split[4]);
            setBat(split[5]);
            setStateRunning(split[6]);
            setStatePhase(split[7]);
            setRemainingTime(split[8]);
            setWavepercent(split[9]);
            // Adds the character code of the command's first character to the ten numeric fields.
            // For "X:A,1,2,3,4,5,6,7,8,9,sum=110", cmd is "A" with code 65 and the values add up
            // to 45, so sumCal is "110". That matches the digits "110" kept from the last piece.
            String sumCal = String.valueOf((cmd.charAt(0)/*int类型*/ + Integer.parseInt(getCount()) + Integer.parseInt(getNumPhase()) + Integer.parseInt(getIntensityCHL()) + Integer.parseInt(getIntensityCHR()) + Integer.parseInt(getBat())
                    + Integer.parseInt(getStateRunning()) + Integer.parseInt(getStatePhase()) + Integer.parseInt(getRemainingTime()) + Integer.parseInt(getWavepercent())));
            // Compares the checksum as text, so a sent value with leading zeros never matches.
            setFullPackage(sumCal.equals(sum));
        } catch (Exception e) {
        }
    }

    public String getWavepercent() {
        return wavepercent;
    }

    public void setWavepercent(String wavepercent) {
        this.wavepercent = wavepercent;
    }

    public String getRemainingTime() {
        return remainingTime;
    }

    public void setRemainingTime(String remainingTime) {
        this.remainingTime = remainingTime;
    }

    public String getStatePhase() {
        return statePhase;
    }

    public void setStatePhase(String statePhase) {
        this.statePhase = statePhase;
    }

    public String getStateRunning() {
        return stateRunning;
    }

    public void setStateRunning(String stateRunning) {
        this.stateRunning = stateRunning;
    }

    public String getBat() {
        return bat;
    }

    public void setBat(String bat) {
        this.bat = bat;
    }

    public String getIntensityCHR() {
        return intensityCHR;
    }

    public void setIntensityCHR(String intensityCHR) {
        this.intensityCHR = intensityCHR;
    }

    public String getIntensityCHL() {
        return intensityCHL;
    }

    public void setIntensityCHL(String intensityCHL) {
        this.intensityCHL = intensityCHL;
    }

    public String getNumPhase() {
        return numPhase;
    }

    public void setNumPhase(String numPhase) {
        this.numPhase = numPhase;
    }

    public String getCount() {
        return count;
    }

    public String getUserSet_intensityCHL() {
        return userSet_intensityCHL;
    }

    public void setUserSet_intensityCHL(String userSet_intensityCHL) {
        this.userSet_intensityCHL = userSet_intensityCHL;
    }

    public String getUserSet_intensityCHR() {
        return userSet_intensityCHR;
    }

    public void setUserSet_intensityCHR(String userSet_intensityCHR) {
        this.userSet_intensityCHR = userSet_intensityCHR;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public List<WorkoutPhaseModule> getPhaseModuleList() {
        return phaseModuleList;
    }

    public void setPhaseModuleList(List<WorkoutPhaseModule> phaseModuleList) {
        this.phaseModuleList = phaseModuleList;
    }

    /**
     * Includes every parsed field and totalTime, but leaves out the user-set intensities and the
     * phase list.
     */
    @Override
    public String toString() {
        return "BTSResponseModule{" +
                "cmd='" + cmd + '\'' +
                ", sum='" + sum + '\'' +
                ", isFullPackage=" + isFullPackage +
                ", count='" + count + '\'' +
                ", numPhase='" + numPhase + '\'' +
                ", intensityCHL='" + intensityCHL + '\'' +
                ", intensityCHR='" + intensityCHR + '\'' +
                ", bat='" + bat + '\'' +
                ", stateRunning='" + stateRunning + '\'' +
                ", statePhase='" + statePhase + '\'' +
                ", remainingTime='" + remainingTime + '\'' +
                ", wavepercent='" + wavepercent + '\'' +
                ", totalTime='" + totalTime + '\'' +
                '}';
    }

    public String getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(String totalTime) {
        this.totalTime = totalTime;
    }
}
