/*
 * Immutable value holding an installation's numeric id. Jackson reads it through the Lombok
 * builder because @Value leaves no setters. Extra keys in the JSON are ignored, and a null id is
 * left out on writing.
 */
package com.norvefen.prisma.saas.apps.github.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;

import lombok.Builder;
import lombok.Value;

@Builder
@Value
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonDeserialize(builder = GitHubInstallation.GitHubInstallationBuilder.class)
public class GitHubInstallation {
  @JsonProperty("id")
  Long id;

  /**
   * Lombok fills this class in; the empty prefix matches its id(...) method.
   */
  @JsonIgnoreProperties(ignoreUnknown = true)
  @JsonPOJOBuilder(withPrefix = "", buildMethodName = "build")
  public static class GitHubInstallationBuilder {}
}
