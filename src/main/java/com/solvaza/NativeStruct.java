/*
 * Integer codes for encoder strategy, video and audio codec, quality level and recorder setting
 * keys. Each enum takes its code from its declaration position. Reordering or inserting a constant
 * therefore shifts the code of every constant after it.
 */
package com.solvaza;

public class NativeStruct {
    public enum QuEncodeStrategy{HIGHQ_HIGHE,HIGHQ_HIGHC,HIGH_BIT_CONTROL;
        int value;
        private QuEncodeStrategy(){
            // ordinal() counts from zero in declaration order, so HIGHQ_HIGHE is 0, HIGHQ_HIGHC is
            // 1 and HIGH_BIT_CONTROL is 2; the other enums follow the same rule.
            value = ordinal();
        }
        public int getValue(){return value;}
    }
    public enum QuVideoCodecIdValue{SoftH264Codec,HardwareH264Codec,AlivcH264Codec;
        int value;
        private QuVideoCodecIdValue(){
            value = ordinal();
        }
        public int getValue(){return value;}
    }
    public enum QuAudioCodecIdValue{SoftAAC,HardwareAAC,PCM;
        int value;
        private QuAudioCodecIdValue(){
            value = ordinal();
        }
        public int getValue(){return value;}
    }
    public enum QuQualityValue{Super,High,Meidan,Low,Poor,ExtraPoor;
        int value;
        private QuQualityValue(){
            value = ordinal();
        }
        public int getValue(){return value;}
    }
    public enum QuRecorderKey{

        VideoCodecIdKey,
        VideoWidthKey,
        VideoHeightKey,
        VideoFormatKey,
        VideoStrategyKey,
        VideoQualityKey,
        VideoGopSizeKey,
        VideoBpsKey,
        VideoFpsKey,
        VideoAlignKey,
        VideoRotateKey,
        AudioCodecIdKey,
        AudioSampleRateKey,
        AudioChannelsKey,
        AudioFormatKey,
        AudioBitRateKey;
        int value;
        private QuRecorderKey(){
            // VideoCodecIdKey gets 0 and AudioBitRateKey gets 15; a key appended after
            // AudioBitRateKey leaves all existing codes unchanged.
            value = ordinal();
        }
        public int getValue(){return value;}

    }
}
