/*
 * Checks that Jackson maps webhook JSON onto the event models and back. The shared repository and
 * installation fragments are spliced into the push and repository payloads. The push case compares
 * the parsed event with one built by builders and checks that output has no nulls. Other cases
 * read a repository event, keep an arbitrary payload as a message and look up event names.
 */
package com.norvefen.prisma.saas.apps.github.model.events;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.norvefen.prisma.saas.apps.github.model.GitHubCommit;
import com.norvefen.prisma.saas.apps.github.model.GitHubInstallation;
import com.norvefen.prisma.saas.apps.github.model.GitHubOrg;
import com.norvefen.prisma.saas.apps.github.model.GitHubRepository;

import java.util.List;
import java.util.Optional;

import org.junit.jupiter.api.Test;

class GitHubEventsTest {

  /**
   * The ids 1 and 11 in these fragments reappear as 1L and 11L in the expected builder values.
   */
  private static final String REPOSITORY = "{\"id\": 1, \"name\": \"api\", \"full_name\": \"acme/api\"}";
  private static final String INSTALLATION = "{\"id\": 11}";

  private final ObjectMapper mapper = new ObjectMapper();

  @Test
  public void readsPushPayloadAndWritesItWithoutNulls() throws Exception {
    final GitHubPushEvent event = mapper.readValue("{\"ref\": \"refs/heads/main\", \"before\": \"a1\","
        + " \"after\": \"b2\", \"compare\": \"https://github.com/acme/api/compare/a1...b2\","
        + " \"forced\": false, \"repository\": " + REPOSITORY + ", \"organization\": {\"id\": 4,"
        + " \"login\": \"acme\"}, \"installation\": " + INSTALLATION + ","
        + " \"commits\": [{\"id\": \"b2\", \"message\": \"Fix\"}]}", GitHubPushEvent.class);

    // There is no forced(...) call, so parsing "forced": false must leave that field equal to the
    // builder's unset value; the "compare" key fills compareUrl.
    assertEquals(GitHubPushEvent.builder()
        .ref("refs/heads/main")
        .before("a1")
        .after("b2")
        .compareUrl("https://github.com/acme/api/compare/a1...b2")
        .repository(GitHubRepository.builder().id(1L).name("api").fullName("acme/api").build())
        .organization(GitHubOrg.builder().id(4L).login("acme").build())
        .installation(GitHubInstallation.builder().id(11L).build())
        .commits(List.of(GitHubCommit.builder().id("b2").message("Fix").build()))
        .build(), event);
    // With only ref set, every other field is unset, and NON_NULL inclusion must drop them all
    // from the output.
    assertEquals("{\"ref\":\"refs/heads/main\"}",
        mapper.writeValueAsString(GitHubPushEvent.builder().ref("refs/heads/main").build()));
  }

  @Test
  public void readsRepositoryPayload() throws Exception {
    final GitHubRepositoryEvent event = mapper.readValue("{\"action\": \"created\", \"repository\": "
        + REPOSITORY + ", \"installation\": " + INSTALLATION + "}", GitHubRepositoryEvent.class);

    assertEquals("created", event.getAction());
    assertEquals("acme/api", event.getRepository().getFullName());
    // 11L autoboxes, so this compares two Long objects with equals rather than two primitives.
    assertEquals(11L, event.getInstallation().getId());
  }

  @Test
  public void readsAnyPayloadAsMessage() throws Exception {
    final String payload = "{\"action\": \"member_added\", \"organization\": {\"login\": \"acme\"}}";

    // Matching readTree of the same text shows that keys no typed model declares, such as action
    // and organization, survive unchanged.
    assertEquals(mapper.readTree(payload),
        mapper.readValue(payload, GitHubEventMessage.class).getPayload());
  }

  @Test
  public void namesEventTypes() {
    assertEquals(Optional.of(GitHubEventType.PUSH), GitHubEventType.of("push"));
    // An unlisted name gives an empty Optional, the case that Example answers with its
    // unknown-type message.
    assertEquals(Optional.empty(), GitHubEventType.of("pull_request"));
  }
}
