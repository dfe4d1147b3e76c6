/*
 * The test expects success to carry code 00000 with the given data and message, fail to carry
 * B0001, and genResult to copy the enum's message.
 */
package com.ux.iot.core.bo;

import static org.assertj.core.api.Assertions.assertThat;

import org.junit.jupiter.api.Test;

class RTest {

    @Test
    void carriesResultCodes() {
        R ok = R.success("data", "done");
        assertThat(ok.isSuccess()).isTrue();
        assertThat(ok.getErrorCode()).isEqualTo(ResultCode.SUCCESS.getCode());
        assertThat(ok.getData()).isEqualTo("data");
        assertThat(ok.getMsg()).isEqualTo("done");

        R failed = R.fail("broken");
        assertThat(failed.isSuccess()).isFalse();
        assertThat(failed.getErrorCode()).isEqualTo(ResultCode.SYSTEM_ERROR_B0001.getCode());

        R generated = R.genResult(false, ResultCode.SYSTEM_ERROR_B0001);
        assertThat(generated.getMsg()).isEqualTo(ResultCode.SYSTEM_ERROR_B0001.getMsg());
    }
}
