package com.ixbelor.shanshanpendi.entity;

/**
 * Item of a section's nested list (SectionsModule.getSection). No caller reads its contents.
 */
public class SectionModule {
}
