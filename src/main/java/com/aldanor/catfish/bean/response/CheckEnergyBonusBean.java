/*
 * Holds two flags, energy_task_finish and flag, and two counts, num and totalNum, kept as strings.
 * The snake_case field name is repeated in its accessor names, and CheckReadBean has a field with
 * the same name.
 */
package com.aldanor.catfish.bean.response;

public class CheckEnergyBonusBean {
    private boolean energy_task_finish;
    private boolean flag;
    private String num;
    private String totalNum;

    public String getNum() {
        return num;
    }

    public String getTotalNum() {
        return totalNum;
    }

    public boolean isEnergy_task_finish() {
        return energy_task_finish;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setEnergy_task_finish(boolean energy_task_finish) {
        this.energy_task_finish = energy_task_finish;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public void setTotalNum(String totalNum) {
        this.totalNum = totalNum;
    }
}
