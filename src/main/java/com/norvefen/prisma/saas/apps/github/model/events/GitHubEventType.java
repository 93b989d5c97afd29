/*
 * Maps the lowercase event names in GitHub payloads to enum constants; Fields repeats the constant
 * names as compile-time strings that annotations can use.
 */
package com.norvefen.prisma.saas.apps.github.model.events;

import java.util.Arrays;
import java.util.Optional;

public enum GitHubEventType {
  ORGANIZATION("organization"),
  REPOSITORY("repository"),
  PUSH("push");

  public static final class Fields {
    public static final String ORGANIZATION = "ORGANIZATION";
    public static final String REPOSITORY = "REPOSITORY";
    public static final String PUSH = "PUSH";
  }

  private final String type;

  GitHubEventType(String type) {
    this.type = type;
  }

  public String eventType() {
    return type;
  }

  public static Optional<GitHubEventType> of(String type) {
    // Scans every constant and compares exactly, so case matters: "Push" or a null name gives an
    // empty Optional.
    return Arrays.stream(values()).filter(v -> v.eventType().equals(type)).findFirst();
  }
}
