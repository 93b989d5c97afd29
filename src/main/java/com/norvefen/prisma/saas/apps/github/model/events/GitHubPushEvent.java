/*
 * Immutable Lombok value holding a GitHub push webhook payload; Jackson fills it through the
 * generated builder and then calls build.
 */
package com.norvefen.prisma.saas.apps.github.model.events;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;
import com.norvefen.prisma.saas.apps.github.model.GitHubCommit;
import com.norvefen.prisma.saas.apps.github.model.GitHubInstallation;
import com.norvefen.prisma.saas.apps.github.model.GitHubOrg;
import com.norvefen.prisma.saas.apps.github.model.GitHubRepository;
import com.norvefen.prisma.saas.apps.webhooks.events.WebhookEvent;

import java.util.List;

import lombok.Builder;
import lombok.Value;

/**
 * When serialized, null fields are left out rather than written as null.
 */
@Builder
@Value
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonDeserialize(builder = GitHubPushEvent.GitHubPushEventBuilder.class)
public class GitHubPushEvent implements WebhookEvent {
  @JsonProperty("ref")
  String ref;

  @JsonProperty("before")
  String before;

  @JsonProperty("after")
  String after;

  @JsonProperty("repository")
  GitHubRepository repository;

  @JsonProperty("organization")
  GitHubOrg organization;

  @JsonProperty("installation")
  GitHubInstallation installation;

  /**
   * Lombok copies this annotation onto the builder's compareUrl method, which is how the JSON key
   * compare reaches this field.
   */
  @JsonProperty("compare")
  String compareUrl;

  @JsonProperty("commits")
  List<GitHubCommit> commits;

  /**
   * An empty prefix matches Lombok's builder methods named exactly like the fields, such as
   * ref(...); unknown keys are ignored here too because the builder receives them during
   * deserialization.
   */
  @JsonIgnoreProperties(
    ignoreUnknown = true
  )
  @JsonPOJOBuilder(
    withPrefix = "",
    buildMethodName = "build"
  )
  public static class GitHubPushEventBuilder {}
}
