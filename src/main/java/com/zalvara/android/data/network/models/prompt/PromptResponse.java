package com.zalvara.android.data.network.models.prompt;

/** The banner prompt's answer: the offer under "data". */
public class PromptResponse {
    private PromptResponseData data;

    public PromptResponseData getData() {
        return data;
    }
}
