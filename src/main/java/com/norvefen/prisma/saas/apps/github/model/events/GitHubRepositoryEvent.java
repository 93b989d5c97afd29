/*
 * Immutable value for a GitHub repository webhook payload that keeps only action, repository and
 * installation; Jackson builds it through the Lombok builder and skips other keys.
 */
package com.norvefen.prisma.saas.apps.github.model.events;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;
import com.norvefen.prisma.saas.apps.github.model.GitHubInstallation;
import com.norvefen.prisma.saas.apps.github.model.GitHubRepository;
import com.norvefen.prisma.saas.apps.webhooks.events.WebhookEvent;

import lombok.Builder;
import lombok.Value;

@Builder
@Value
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonDeserialize(builder = GitHubRepositoryEvent.GitHubRepositoryEventBuilder.class)
public class GitHubRepositoryEvent implements WebhookEvent {

  /**
   * The action text is stored as received, with no check against a fixed set.
   */
  @JsonProperty("action")
  String action;

  @JsonProperty("repository")
  GitHubRepository repository;

  @JsonProperty("installation")
  GitHubInstallation installation;

  /**
   * An empty prefix lets Jackson call the builder methods named exactly like the fields.
   */
  @JsonIgnoreProperties(
    ignoreUnknown = true
  )
  @JsonPOJOBuilder(
    withPrefix = "",
    buildMethodName = "build"
  )
  public static class GitHubRepositoryEventBuilder {}
}
