/*
 * Breaks a comma-separated request code into eight named string parameters by position. The
 * constructor is the only way to build an instance, and the setters can change values afterwards.
 */
package com.vallalix.ujk.entity;

import java.io.Serializable;

public class BTPRequestModule implements Serializable {
    String steadyTime;
    String frequency;
    String pulseWidth;
    String rampUpTime;
    String rampDownTime;
    String restTime;
    String numPhase;
    String waveform;

    /**
     * Piece 0 is skipped, and pieces 1 to 8 go to numPhase, waveform, frequency, pulseWidth,
     * rampUpTime, steadyTime, rampDownTime and restTime in that order, so steadyTime sits between
     * the two ramp values. Fewer than nine pieces throws ArrayIndexOutOfBoundsException, and
     * String.split drops trailing empty pieces, so a code ending in empty values counts as too
     * short. Pieces after the ninth are ignored, and values are stored untrimmed.
     */
    public BTPRequestModule(String code) {
        String[] split = code.split(",");
        setNumPhase(split[1]);
        setWaveform(split[2]);
        setFrequency(split[3]);
        setPulseWidth(split[4]);
        setRampUpTime(split[5]);
        setSteadyTime(split[6]);
        setRampDownTime(split[7]);
        setRestTime(split[8]);
    }

    public String getRestTime() {
        return restTime;
    }

    public void setRestTime(String restTime) {
        this.restTime = restTime;
    }

    public String getRampDownTime() {
        return rampDownTime;
    }

    public void setRampDownTime(String rampDownTime) {
        this.rampDownTime = rampDownTime;
    }

    public String getSteadyTime() {
        return steadyTime;
    }

    public void setSteadyTime(String steadyTime) {
        this.steadyTime = steadyTime;
    }

    public String getRampUpTime() {
        return rampUpTime;
    }

    public void setRampUpTime(String rampUpTime) {
        this.rampUpTime = rampUpTime;
    }

    public String getPulseWidth() {
        return pulseWidth;
    }

    public void setPulseWidth(String pulseWidth) {
        this.pulseWidth = pulseWidth;
    }

    public String getFrequency() {
        return frequency;
    }

    public void setFrequency(String frequency) {
        this.frequency = frequency;
    }

    public String getWaveform() {
        return waveform;
    }

    public void setWaveform(String waveform) {
        this.waveform = waveform;
    }

    public String getNumPhase() {
        return numPhase;
    }

    public void setNumPhase(String numPhase) {
        this.numPhase = numPhase;
    }

}
