/*
 * Turns the JSON value Jackson is reading into a GitHubEventMessage by reading the whole value as
 * a tree and passing that tree to the message's constructor.
 */
package com.norvefen.prisma.saas.apps.github.model.events;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonNode;

import java.io.IOException;

public class GitHubEventJsonDeserializer extends JsonDeserializer<GitHubEventMessage> {
  @Override
  public GitHubEventMessage deserialize(JsonParser parser, DeserializationContext context)
      throws IOException {
    JsonNode value = parser.readValueAsTree();
    return new GitHubEventMessage(value);
  }
}
