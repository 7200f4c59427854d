/*
 * Read-only counterpart of PreTestBean, with the same two fields but no setters.
 */
package cn.dorsavex.app.teacher.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The base questions shown before a lesson video: a title and the questions. Serializable so
 * it fits into Intent extras.
 */
public class VideoBaseQuesition implements Serializable {

    private String testTitle;
    /**
     * Java serialization of this bean includes the list, so its elements must be serializable too.
     */
    private List<CustomQuestionBean> questionList;

    public String getTestTitle() {
        return testTitle;
    }

    public List<CustomQuestionBean> getQuestionList() {
        return questionList;
    }
}
