/*
 * Declares no methods, so implementing it adds no behaviour.
 */
package com.galdeto.newphotovideo.collagemaker.other;

public interface WBMaterialUrlInterface {
}
