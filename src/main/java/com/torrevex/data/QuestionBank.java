/*
 * Loads two string arrays from resources into lists once, when the bank is built, and answers
 * lookups by type and position. getInstance shares one lazily built bank behind a double-checked
 * lock. The public constructor can still create separate banks, and each one reloads both arrays.
 */
package com.torrevex.data;

import android.content.Context;

import com.torrevex.R;

import java.util.ArrayList;
import java.util.List;

public class QuestionBank {

    private List<String> questionTitles;
    private List<String> questionContents;

    private static QuestionBank instance = null;

    /**
     * Only the first call's context is used to load the arrays. Later calls ignore their argument
     * and return the same bank.
     */
    public static QuestionBank getInstance(Context context) {
        if (instance == null) {
            synchronized (QuestionBank.class) {
                if (instance == null) {
                    instance = new QuestionBank(context);
                }
            }
        }
        return instance;
    }

    public QuestionBank(Context context) {
        loadQuestions(context);
    }

    private void loadQuestions(Context context) {
        // 读取问题标题和内容
        String[] array = context.getResources().getStringArray(R.array.questionTitle);
        questionTitles = new ArrayList<>();
        for (String s : array) {
            questionTitles.add(s);
        }
        array = context.getResources().getStringArray(R.array.questionContent);
        questionContents = new ArrayList<>();
        for (String s : array) {
            questionContents.add(s);
        }
    }

    /**
     * Type 0 reads titles, and any other value reads contents. A position outside the list throws
     * IndexOutOfBoundsException from ArrayList.get.
     */
    public String getQuestion(int type, int position) {
        return type == 0 ? questionTitles.get(position) : questionContents.get(position);
    }


}
