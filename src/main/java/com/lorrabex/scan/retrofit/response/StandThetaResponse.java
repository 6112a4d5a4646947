package com.lorrabex.scan.retrofit.response;

import java.util.List;

public class StandThetaResponse extends BaseResponse {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private List<String> faroInfos;

        public List<String> getFaroInfos() {
            return faroInfos;
        }
    }
}
