/*
 * Empty marker interface used as the model type of the scene screen's MVP trio.
 */
package com.qc.cityfurniture.app.module.scene.base;

public interface ISceneModel {
}
