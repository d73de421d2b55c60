/*
 * Wraps a list of HomeworkTodayEntity.HomeworksBean so it can travel by Java serialization; that
 * works only if the stored list object is itself serializable, as ArrayList is.
 */
package com.talvolor.goodreadingstudent.entity;

import java.io.Serializable;
import java.util.List;

public class HomeworkPreviewEntity implements Serializable {

    private List<HomeworkTodayEntity.HomeworksBean> Homeworks;

    public List<HomeworkTodayEntity.HomeworksBean> getHomeworks() {
        return Homeworks;
    }

    public void setHomeworks(List<HomeworkTodayEntity.HomeworksBean> Homeworks) {
        this.Homeworks = Homeworks;
    }
}
