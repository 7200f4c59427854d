/*
 * Bundles a quiz title with its question list. Both fields have a getter and a setter, so a quiz
 * can also be assembled in code.
 */
package cn.dorsavex.app.teacher.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A quiz after a lesson video: its title and questions. Serializable so it fits into Intent
 * extras.
 */
public class PreTestBean implements Serializable {

    private String testTitle;
    /**
     * Serializing this bean writes the list too, so every CustomQuestionBean in it must itself be
     * serializable, or writing the extra fails.
     */
    private List<CustomQuestionBean> questionList;

    public String getTestTitle() {
        return testTitle;
    }

    public void setTestTitle(String testTitle) {
        this.testTitle = testTitle;
    }

    public List<CustomQuestionBean> getQuestionList() {
        return questionList;
    }

    public void setQuestionList(List<CustomQuestionBean> questionList) {
        this.questionList = questionList;
    }
}
