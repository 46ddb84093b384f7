// Stand-in for the Douyin game SDK's recording parameters.
package com.bytedance.ttgame.tob.optional.screenrecord.api;

import com.bytedance.ttgame.tob.optional.screenrecord.api.model.RecordCaptureType;
import com.bytedance.ttgame.tob.optional.screenrecord.api.model.RecordQuality;

public class RecordParam {
    RecordQuality recordQuality;
    RecordCaptureType recordCaptureType;

    public static class Builder {
        private final RecordParam param = new RecordParam();

        public Builder setRecordQuality(RecordQuality recordQuality) {
            param.recordQuality = recordQuality;
            return this;
        }

        public Builder setRecordCaptureType(RecordCaptureType recordCaptureType) {
            param.recordCaptureType = recordCaptureType;
            return this;
        }

        public RecordParam build() {
            return param;
        }
    }
}
