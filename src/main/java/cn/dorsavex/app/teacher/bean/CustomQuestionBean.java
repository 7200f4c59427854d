/*
 * Holds one choice question as parsed from the server: list carries its HTML parts tagged by
 * questionType, optionA to optionD hold the choice texts, and answer holds the right letter.
 * userAnswer is the only field with a setter, so the current choice is recorded there, while
 * paperUserAnswer keeps the answer from an earlier try apart. Every nested type is Serializable
 * too, because the whole object graph is serialized along with the question.
 */
package cn.dorsavex.app.teacher.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A choice question: its parts in list (stem, answer, explanation by questionType), options A
 * to D, the right answer letter and the letter the user chose. Serializable so it fits into
 * fragment arguments.
 */
public class CustomQuestionBean implements Serializable {

    private List<ListBean> list;
    private String optionA;
    private String optionB;
    private String optionC;
    private String optionD;
    private String answer;
    private String userAnswer;
    /**
     * A separate nested object, so the earlier answer and the current userAnswer can differ.
     */
    private PaperUserAnswerBean paperUserAnswer;

    public List<ListBean> getList() {
        return list;
    }

    public String getOptionA() {
        return optionA;
    }

    public String getOptionB() {
        return optionB;
    }

    public String getOptionC() {
        return optionC;
    }

    public String getOptionD() {
        return optionD;
    }

    public String getAnswer() {
        return answer;
    }

    public String getUserAnswer() {
        return userAnswer;
    }

    public void setUserAnswer(String userAnswer) {
        this.userAnswer = userAnswer;
    }

    public PaperUserAnswerBean getPaperUserAnswer() {
        return paperUserAnswer;
    }

    /**
     * One part of the question: questionType "01" stem, "03" answer, "05" explanation; content
     * is HTML.
     */
    public static class ListBean implements Serializable {

        /**
         * Compared as text with its leading zero, so "1" does not match "01".
         */
        private String questionType;
        private String content;

        public String getQuestionType() {
            return questionType;
        }

        public String getContent() {
            return content;
        }
    }

    /**
     * The answer the user gave on an earlier try of the paper.
     */
    public static class PaperUserAnswerBean implements Serializable {

        private String userAnswer;

        public String getUserAnswer() {
            return userAnswer;
        }
    }
}
