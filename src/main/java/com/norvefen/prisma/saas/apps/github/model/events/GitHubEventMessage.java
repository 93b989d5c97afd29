/*
 * Holds a whole webhook payload as a JSON tree, filled by GitHubEventJsonDeserializer rather than
 * field by field.
 */
package com.norvefen.prisma.saas.apps.github.model.events;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import lombok.Value;

@Value
@JsonDeserialize(using = GitHubEventJsonDeserializer.class)
public class GitHubEventMessage {
  JsonNode payload;
}
