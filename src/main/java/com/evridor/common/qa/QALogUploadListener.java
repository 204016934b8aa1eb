package com.evridor.common.qa;

public interface QALogUploadListener {
}
