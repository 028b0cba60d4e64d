/*
 * Holds an energy_task_finish flag, a finished flag and a num string. The first matches the
 * same-named field in CheckEnergyBonusBean, and both flags stay false until set.
 */
package com.aldanor.catfish.bean.response;

public class CheckReadBean {
    private boolean energy_task_finish;
    private boolean finished;
    private String num;

    public String getNum() {
        return num;
    }

    public boolean isEnergy_task_finish() {
        return energy_task_finish;
    }

    public boolean isFinished() {
        return finished;
    }

    public void setEnergy_task_finish(boolean energy_task_finish) {
        this.energy_task_finish = energy_task_finish;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    public void setNum(String num) {
        this.num = num;
    }
}
