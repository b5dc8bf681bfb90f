/*
 * Wraps a list of categories returned together.
 */
package com.lanlatra.video.modules.search.bean;

import java.util.List;

public class ClassTypeResult {
    private List<ClassType> classType;
}
